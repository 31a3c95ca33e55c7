package app.network2;

import static org.junit.Assert.*;

import app.TestSupport;
import app.core.http.ApiException;
import app.network.ApiService;
import app.server.StandInServer;

import com.p.library.en.Result;
import com.p.library.en.VersionModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiProviderTest {

    @Test
    public void secondClientAsksTheUpdateHost() throws Exception {
        StandInServer server = TestSupport.startServer();
        ApiService api = new ApiProvider().getApi();
        Result<VersionModel> reply = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> api.checkVersion(103, "1", c));
        assertEquals(104, reply.getData().getVersionCode());
        // Queued before the second call, so that call gets the error code and message instead of
        // the version reply.
        server.replyNext("40001", "版本参数错误");
        ApiException error = assertThrows(ApiException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> api.checkVersion(103, "1", c)));
        assertEquals("版本参数错误", error.getMessage());
        server.stop();
    }
}

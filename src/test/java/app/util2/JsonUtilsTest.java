/*
 * Pins JsonUtils behaviour: fromJson and fromType parse valid bodies and return null for null,
 * empty or truncated input instead of throwing, and toJson writes compact output.
 */
package app.util2;

import static org.junit.Assert.*;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void parsesBodiesAndGivesNullForEmptyOrMalformedOnes() {
        // With Map as the target, Gson reads untyped numbers as Double, hence 1.0.
        assertEquals(1.0, JsonUtils.fromJson("{\"a\":1}", Map.class).get("a"));
        assertNull(JsonUtils.fromJson(null, Map.class));
        assertNull(JsonUtils.fromJson("", Map.class));
        assertNull(JsonUtils.fromJson("{\"a\":", Map.class));
        Type ints = new TypeToken<List<Integer>>() { }.getType();
        // fromType takes a TypeToken Type, so the elements come back as Integer and not Double.
        List<Integer> list = JsonUtils.fromType("[1,2]", ints);
        assertEquals(Arrays.asList(1, 2), list);
        assertNull(JsonUtils.fromType("", ints));
        assertNull(JsonUtils.fromType("[1,", ints));
        assertEquals("{\"a\":[1,2]}", JsonUtils.toJson(Collections.singletonMap("a", list)));
    }
}

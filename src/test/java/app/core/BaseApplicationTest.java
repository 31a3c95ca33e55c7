/*
 * Checks that BaseApplication.obtainViewModel hands out one HomeViewModel that outlives
 * activities: an activity's own ViewModelProvider gives a different instance, and after that
 * activity is destroyed the same shared instance comes back.
 */
package app.core;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ui.home.HomeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void obtainViewModelIsApplicationScoped() {
        HomeViewModel shared = BaseApplication.obtainViewModel(HomeViewModel.class);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        assertNotSame(shared, new ViewModelProvider(controller.get()).get(HomeViewModel.class));
        controller.destroy();
        assertSame(shared, BaseApplication.obtainViewModel(HomeViewModel.class));
    }
}

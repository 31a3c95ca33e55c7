package app.ui.base;

import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.ui.home.HomeFragment;
import app.ui.home.HomeViewModel;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentViewModelsTest {

    // What a Kotlin caller's inlined `by fragmentViewModels<HomeViewModel>()` compiles to.
    @Test
    public void lazyGivesTheFragmentScopedViewModel() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewModelLazy<HomeViewModel> lazy = new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(HomeViewModel.class),
                new FragmentViewModelStore(fragment), new FragmentDefaultFactory(fragment));
        assertSame(new ViewModelProvider(fragment).get(HomeViewModel.class), lazy.getValue());
    }
}

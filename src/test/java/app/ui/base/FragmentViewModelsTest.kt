/*
 * Checks that the fragmentViewModels delegate returns the same instance ViewModelProvider gives
 * for the fragment itself, so the model is scoped to the fragment and not to its host activity.
 * commitNow attaches the fragment before the delegate is read.
 */
package app.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.home.HomeFragment
import app.ui.home.HomeViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentViewModelsTest {

    @Test
    fun lazyGivesTheFragmentScopedViewModel() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel by fragment.fragmentViewModels<HomeViewModel>()
        assertSame(ViewModelProvider(fragment)[HomeViewModel::class.java], viewModel)
    }
}

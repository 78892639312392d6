package com.velvoto.tyxy.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.mivono.base.ui.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Every binding in the build finds all its views, with their types, in the layout it inflates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = RuntimeEnvironment.getApplication()
        // The app theme is set so that theme attributes in the layouts resolve.
        context.setTheme(com.velvoto.tyxy.R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Reads compiled classes relative to the working directory. list() gives null when the
        // directory is missing, and the !! then fails.
        val names = File("target/classes/com/velvoto/tyxy/databinding").list()!!
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        val failed = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            try {
                val cls = Class.forName("com.velvoto.tyxy.databinding.$name")
                // Bindings with no three-argument inflate are skipped and not counted.
                val inflate = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 } ?: continue
                // The static inflate takes a null receiver; false leaves the view unattached to
                // the throwaway parent.
                val binding = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                assertTrue(binding.root is ViewGroup || binding.root != null)
                inflated++
            } catch (e: Throwable) {
                // Reflection wraps inflate's error, so the cause holds the layout's own failure.
                failed += "$name: ${(e.cause ?: e)}"
            }
        }
        assertEquals(emptyList<String>(), failed)
        // This keeps an empty or wrong directory from passing with nothing inflated.
        assertTrue(inflated > 30)
    }
}

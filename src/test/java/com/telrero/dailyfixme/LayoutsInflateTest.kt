/*
 * Robolectric test that collects one message per failing layout instead of stopping at the first.
 * Layout files are read from disk and matched to R.layout ids by name through reflection. Each
 * layout is tried inside its own try, so a thrown error becomes a message, and one assertion at
 * the end reports them all.
 */
package com.telrero.dailyfixme

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

/**
 * Inflates every layout of src/main/res/layout under the app theme: through its data-binding class
 * where it has one (whose view fields must then be set, with views of their declared types), else
 * with a plain LayoutInflater. Reports every failing layout at once.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun everyLayoutInflates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the working directory. If the directory is absent, listFiles
        // returns null and the !! throws before any layout is tried.
        val files = File("src/main/res/layout").listFiles { f -> f.name.endsWith(".xml") }!!
            .associateBy { it.name.removeSuffix(".xml") }
        // R.layout fields with no matching file, such as library layouts, are skipped.
        val ids = R.layout::class.java.fields.filter { it.name in files }.associate { it.name to it.getInt(null) }
        val failures = mutableListOf<String>()
        files.keys.filter { it !in ids }.forEach { failures += "$it: no R.layout field" }

        for ((name, id) in ids.toSortedMap()) {
            // Detects a merge root after an optional XML declaration and comments. Such a layout
            // must be inflated with attachToRoot true, or inflate throws.
            val merge = Regex("""^\s*(<\?xml[^>]*>\s*)?(<!--.*?-->\s*)*<merge\b""", RegexOption.DOT_MATCHES_ALL)
                .containsMatchIn(files.getValue(name).readText())
            val parent = FrameLayout(context)
            val bindingClass = try {
                // The binding class name is the layout name in pascal case plus Binding, so
                // activity_main_list becomes ActivityMainListBinding.
                Class.forName("com.telrero.dailyfixme.databinding." + name.split('_')
                    .joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding")
            } catch (e: ClassNotFoundException) {
                null
            }
            try {
                if (bindingClass != null) {
                    // The primitive boolean type is needed to find the static
                    // inflate(LayoutInflater, ViewGroup, boolean) of a generated binding.
                    val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, false)
                    if (!bindingClass.isInstance(binding)) {
                        failures += "$name: ${bindingClass.simpleName}.inflate gave ${binding?.javaClass?.name}"
                        continue
                    }
                    checkFields(name, binding as ViewDataBinding, failures)
                } else {
                    val view = inflater.inflate(id, parent, merge)
                    if (merge && parent.childCount == 0) failures += "$name: <merge> added no views"
                    if (view == null) failures += "$name: inflated to null"
                }
            } catch (e: Throwable) {
                // Reflection wraps the real error in InvocationTargetException, so its cause is
                // unwrapped first. The cause chain is then written as first lines joined by "<-".
                val cause = generateSequence(if (e is java.lang.reflect.InvocationTargetException) e.cause ?: e else e) { it.cause }
                    .joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message?.lineSequence()?.first()}" }
                failures += "$name: $cause"
                System.err.println("Layout $name failed:")
                e.printStackTrace()
            }
        }
        if (failures.isNotEmpty()) fail("${failures.size} of ${ids.size} layouts fail:\n" + failures.joinToString("\n"))
    }

    /** Each public final view (or included binding) field of a binding class is set and of its declared type. */
    private fun checkFields(name: String, binding: ViewDataBinding, failures: MutableList<String>) {
        for (field in binding.javaClass.fields) {
            // Only final instance fields are checked, the form that generated view and binding
            // fields take.
            if (!Modifier.isFinal(field.modifiers) || Modifier.isStatic(field.modifiers)) continue
            // Fields declared by ViewDataBinding itself are not layout views.
            if (field.declaringClass == ViewDataBinding::class.java) continue
            val value = field.get(binding)
            when {
                value == null -> failures += "$name: ${field.declaringClass.simpleName}.${field.name} is null"
                !field.type.isInstance(value) ->
                    failures += "$name: ${field.name} is a ${value.javaClass.name}, not a ${field.type.name}"
                // A nested binding is checked under a name such as layout/field, so messages show
                // where the failing field sits.
                value is ViewDataBinding -> checkFields("$name/${field.name}", value, failures)
            }
        }
    }
}

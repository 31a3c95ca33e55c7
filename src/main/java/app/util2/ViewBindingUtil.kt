/*
 * Creates a ViewBinding by reflection from the first type argument of the given class's direct
 * generic superclass. It then calls that binding class's static inflate method, with or without a
 * parent container.
 */
package app.util2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    /**
     * 获取泛型中的ViewBinding, inflate()方法带[parent,attachToParent]参数
     */
    fun <VB : ViewBinding> inflateWithContainer(
        inflater: LayoutInflater,
        container: ViewGroup?,
        clazz: Class<*>
    ): VB {
        // clazz must directly extend a parameterized type, such as a subclass of Base<MyBinding>;
        // otherwise this cast throws.
        val type: ParameterizedType = clazz.genericSuperclass as ParameterizedType
        //获取 ViewBinding泛型处在泛型顺序是 0的位置
        val vbClass: Class<VB> = type.actualTypeArguments[0] as Class<VB>
        val viewBinding = vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return viewBinding
    }

    /**
     * 获取泛型中的ViewBinding, inflate()方法不带[parent]参数
     */
    fun <VB : ViewBinding> inflateWithoutContainer(
        inflater: LayoutInflater,
        clazz: Class<*>
    ): VB {
        val type: ParameterizedType = clazz.genericSuperclass as ParameterizedType
        //获取 ViewBinding泛型处在泛型顺序是 0的位置
        val vbClass: Class<VB> = type.actualTypeArguments[0] as Class<VB>
        val viewBinding = vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, inflater) as VB
        return viewBinding
    }

}

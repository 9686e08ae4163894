/*
 * Lists the selectable launcher icons, each tying a component key to an icon resource, a title and
 * a premium flag. It lazily builds the ComponentName used to enable or disable that icon.
 */
package com.welvivex.base.presentation.launchericon

import android.content.ComponentName
import android.content.Context

import com.welvivex.base.presentation.R

/**
 * Each key is appended to "com.welvivex.app." to name its launcher component. Changing a key points
 * that icon at a different component.
 */
enum class LauncherIcon(
    val key: String,
    val icon: Int,
    val title: String,
    val premium: Boolean
) {
    ORIGINAL("Default", R.mipmap.ic_launcher_original, "Original", false),
    ORIGINAL_LOGO("OriginalLogo", R.mipmap.ic_launcher_original_logo, "OriginalLogo", false),
    WINTER_HOLIDAY("WinterHoliday", R.mipmap.ic_launcher_winter_holiday, "WinterHoliday", false),
    SNOW_MAN("SnowMan", R.mipmap.ic_launcher_snowman, "SnowMan", false),
    ANIMAL("Animal", R.mipmap.ic_launcher_animal, "Animal", false),

    DARK_LOGO("DarkLogo", R.mipmap.ic_launcher_dark_logo, "DarkLogo", true),
    DARK("Dark", R.mipmap.ic_launcher_dark, "Dark", true),
    FLUID_LOGO("FluidLogo", R.mipmap.ic_launcher_fluid_logo, "FluidLogo", true),
    FLUID("Fluid", R.mipmap.ic_launcher_fluid, "Fluid", true),
    TETYAMOTYA("Tetyamotya", R.mipmap.ic_launcher_tetyamotya, "Tetyamotya", true);

    /**
     * Cached per constant; enum constants live for the whole process, so the name is built once,
     * from the application context.
     */
    private var componentName: ComponentName? = null

    /**
     * DARK yields com.welvivex.app.Dark, while ORIGINAL yields com.welvivex.app.Default because
     * its key differs from its constant name.
     */
    fun getComponentName(ctx: Context): ComponentName {
        if (componentName == null) {
            componentName = ComponentName(ctx.applicationContext, "com.welvivex.app." + key)
        }
        return requireNotNull(componentName)
    }
}

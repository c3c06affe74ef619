/*
 * Data-binding adapters that set a TextView's typeface from NotoSansCJKkr OTF files under the
 * app's font assets. The string-keyed adapter picks a weight by name, while each weight-specific
 * adapter loads one fixed file whatever value is bound. Every binding builds a fresh Typeface from
 * assets and catches any exception, such as a missing asset, passing it to PrintLog with the
 * object's class name, so the view keeps its previous typeface.
 */
package com.brilalin.bizplay.collabo.viewmodel

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.brilalin.sws.comm.debug.PrintLog
import kotlin.jvm.JvmStatic

object FontBinding {

    @JvmStatic
    @BindingAdapter(value = ["bind_fontNotoSansKr"])
    fun bindNotoSansKrFont(textView: TextView, font: String) {
        try {
            val assetManager = textView.context.assets
            // Matching is exact and case-sensitive: "Medium" selects the Medium file, while
            // "medium", "Light" or any other name falls through to Regular.
            val targetFont = when(font) {
                "Medium"-> "font/NotoSansCJKkr-Medium.otf"
                "DemiLight"-> "font/NotoSansCJKkr-DemiLight.otf"
                "Bold"-> "font/NotoSansCJKkr-Bold.otf"
                "Thin"-> "font/NotoSansCJKkr-Thin.otf"
                "Black"-> "font/NotoSansCJKkr-Black.otf"
                else -> "font/NotoSansCJKkr-Regular.otf"
            }
            textView.typeface = Typeface.createFromAsset(assetManager, targetFont)

        } catch (e: Exception) {
            PrintLog.printException(this.javaClass.canonicalName, e)
        }
    }

    //##################### start moa font ###########################


    @JvmStatic
    @BindingAdapter("app:notoSansCJKkrBlack")
    fun bindNotoSansCJKkrBlack(textView: TextView, font: Int) {
        // Whatever Int the layout binds to this attribute, the same Black file is loaded.
        try {
            textView.typeface =
                Typeface.createFromAsset(textView.context.assets, "font/NotoSansCJKkr-Black.otf")
        } catch (e: Exception) {
            PrintLog.printException(this.javaClass.canonicalName, e)
        }
    }
    /**
     * JvmStatic exposes the adapter as a static method, which data binding needs for adapters
     * declared inside an object.
     */
    @JvmStatic
    @BindingAdapter("app:notoSansCJKkrBold")
    fun bindNotoSansCJKkrBold(textView: TextView, text: String) {
        try {
            // This adapter also sets the bound string as the text, before the typeface, so the
            // text still shows if loading the font fails.
            textView.setText(text)
            textView.typeface =
                Typeface.createFromAsset(textView.context.assets, "font/NotoSansCJKkr-Bold.otf")
        } catch (e: Exception) {
            PrintLog.printException(this.javaClass.canonicalName, e)
        }
    }
    @JvmStatic
    @BindingAdapter("app:notoSansCJKkrDemiLight")
    fun bindNotoSansCJKkrDemiLight(textView: TextView, font: Int) {
        try {
            textView.typeface =
                Typeface.createFromAsset(textView.context.assets, "font/NotoSansCJKkr-DemiLight.otf")
        } catch (e: Exception) {
            PrintLog.printException(this.javaClass.canonicalName, e)
        }
    }
    @JvmStatic
    @BindingAdapter("app:notoSansCJKkrLight")
    fun bindNotoSansCJKkrLight(textView: TextView, font: Int) {
        try {
            // Light is reachable only through this attribute, since bindNotoSansKrFont has no name
            // that maps to it.
            textView.typeface =
                Typeface.createFromAsset(textView.context.assets, "font/NotoSansCJKkr-Light.otf")
        } catch (e: Exception) {
            PrintLog.printException(this.javaClass.canonicalName, e)
        }
    }
    @JvmStatic
    @BindingAdapter("app:notoSansCJKkrMedium")
    fun bindNotoSansCJKkrMedium(textView: TextView, font: Int) {
        try {
            textView.typeface =
                Typeface.createFromAsset(textView.context.assets, "font/NotoSansCJKkr-Medium.otf")
        } catch (e: Exception) {
            PrintLog.printException(this.javaClass.canonicalName, e)
        }
    }
    @JvmStatic
    @BindingAdapter("app:notoSansCJKkrRegular")
    fun bindNotoSansCJKkrRegular(textView: TextView, font: Int) {
        try {
            textView.typeface =
                Typeface.createFromAsset(textView.context.assets, "font/NotoSansCJKkr-Regular.otf")
        } catch (e: Exception) {
            PrintLog.printException(this.javaClass.canonicalName, e)
        }
    }
    @JvmStatic
    @BindingAdapter("app:notoSansCJKkrThin")
    fun bindNotoSansCJKkrThin(textView: TextView, font: Int) {
        // Thin can also be chosen through bindNotoSansKrFont with the name "Thin".
        try {
            textView.typeface =
                Typeface.createFromAsset(textView.context.assets, "font/NotoSansCJKkr-Thin.otf")
        } catch (e: Exception) {
            PrintLog.printException(this.javaClass.canonicalName, e)
        }
    }
    //##################### end moa font ###########################
}

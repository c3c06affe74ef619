/*
 * Gives view models one place to collect Rx subscriptions, all disposed when the view model is
 * cleared, and builds Gson instances that read a JSON null into a String field as an empty string.
 * The adapter factory answers only for String and returns null for every other type, so Gson keeps
 * its default adapters for those.
 */
package com.brilalin.bizplay.collabo.viewmodel

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.IOException

open class BaseViewModel: ViewModel() {
    private val disposables = CompositeDisposable()
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun <T : Any?> createGson(type: T): Gson {
        return GsonBuilder()
            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory<T>())
            .create()
    }

    class NullStringToEmptyAdapterFactory<T> : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val rawType = type.rawType as Class<T>
            if (rawType != String::class.java) {
                return null
            }
            return StringAdapter() as TypeAdapter<T>
        }
    }

    //String type만 null을 빈 문자열로 예외처리 한다.
    class StringAdapter : TypeAdapter<String>() {
        @Throws(IOException::class)
        override fun read(reader: JsonReader): String {
            if (reader.peek() == JsonToken.NULL) {
                // The null token has to be consumed so the reader moves on to the next value
                // before the empty string is returned.
                reader.nextNull()
                return ""
            }
            return reader.nextString()
        }

        @Throws(IOException::class)
        override fun write(writer: JsonWriter, value: String?) {
            // Writing keeps null as JSON null, so only reading turns null into an empty string.
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.value(value)
        }
    }
}

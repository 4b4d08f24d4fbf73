/*
 * Converts WidgetContent to and from JSON with Moshi, handing each property to a per-type adapter
 * that is obtained once when the adapter is built. Reading walks the object's names and, for each
 * property found, stores its value and clears one bit of a mask. If every property was present,
 * the primary constructor is called directly. Otherwise a reflective constructor that fills in
 * defaults according to the mask is looked up once, cached and reused. Writing sends the
 * properties through the same adapters in a fixed order.
 */
package org.gallarel.android.sdk.api.session.widgets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WidgetContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetContent>() {
    /**
     * Cached reflective constructor for the default path; it is volatile so a lookup done on one
     * thread is seen by others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetContent>? = null

    /**
     * The order of these names fixes the indices that selectName returns in fromJson: 0 is
     * creatorUserId through 6 is waitForIframeLoad.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("creatorUserId", "id", "type",
            "url", "name", "data", "waitForIframeLoad")

    /**
     * One adapter serves all five nullable string properties; the last argument only labels the
     * property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "creatorUserId")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "waitForIframeLoad")

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WidgetContent").append(')')
    }

    public override fun fromJson(reader: JsonReader): WidgetContent {
        var creatorUserId: String? = null
        var id: String? = null
        var type: String? = null
        var url: String? = null
        var name: String? = null
        var data: Map<String, Any>? = null
        var waitForIframeLoad: Boolean? = false
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    creatorUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    data = mapOfStringAnyAdapter.fromJson(reader)
                    // data and waitForIframeLoad reject an explicit JSON null with an error, while
                    // the string properties accept null.
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    waitForIframeLoad = booleanAdapter.fromJson(reader)
                    if (waitForIframeLoad == null) {
                        throw Util.unexpectedNull("waitForIframeLoad", "waitForIframeLoad",
                                reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the unknown field's value is consumed too
                    // and the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 and clearing bits 0 through 6 leaves 0xffffff80, so this matches only
        // when all seven properties were read; for example, a missing url leaves bit 3 set, giving
        // 0xffffff88 and taking the default path.
        if (mask0 == 0xffffff80.toInt()) {
            // The non-null assertions hold because reaching this branch means both properties were
            // read, and the checks above throw on a null value.
            return WidgetContent(
                creatorUserId = creatorUserId,
                id = id,
                type = type,
                url = url,
                name = name,
                data = data!!,
                waitForIframeLoad = waitForIframeLoad!!
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies defaults.
            val localConstructor: Constructor<WidgetContent> = this.constructorRef
                    ?: WidgetContent::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Map::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The mask is passed so that the constructor substitutes each property's declared
            // default where its bit is still set, instead of using the local initial value.
            return localConstructor.newInstance(
                creatorUserId,
                id,
                type,
                url,
                name,
                data,
                waitForIframeLoad,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: WidgetContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creatorUserId")
        nullableStringAdapter.toJson(writer, value_.creatorUserId)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("data")
        mapOfStringAnyAdapter.toJson(writer, value_.data)
        writer.name("waitForIframeLoad")
        booleanAdapter.toJson(writer, value_.waitForIframeLoad)
        writer.endObject()
    }
}

/*
 * Converts SelectedParticipants to and from a JSON object keyed employeeUuid and isClient.
 * fromJson reads known keys through the shared string and boolean adapters, skips unknown ones and
 * clears one mask bit per key found. With both bits cleared it calls the constructor directly;
 * otherwise a cached reflective defaults constructor fills absent parameters according to the
 * mask. toJson writes both keys and rejects a null value.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * JSON adapter for [SelectedParticipants] in the form Moshi generates for classes annotated with
 * JsonClass(generateAdapter = true).
 */
public class SelectedParticipantsJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedParticipants>() {
    /**
     * Position in this list is the index selectName returns: 0 for employeeUuid, 1 for isClient,
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("employeeUuid",
      "isClient")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

    private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isClient")

    /**
     * Cached lookup of the defaults constructor; volatile so other threads see it, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SelectedParticipants>? = null

    override fun toString(): String =
        StringBuilder(42).apply { append("GeneratedJsonAdapter(").append("SelectedParticipants").append(')') }.toString()

    override fun fromJson(reader: JsonReader): SelectedParticipants {
        var uuid: String? = null
        var isClient: Boolean? = false
        // Starts with all bits set; bit 0 stays set while employeeUuid is absent, and bit 1 stays
        // set while isClient is absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
        	when (reader.selectName(options)) {
            	0 -> { 
					uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid",
						"employeeUuid", reader)
					mask = mask and 0xfffffffe.toInt() }
            	1 -> { 
					// `isClient` is a non-null parameter, so an explicit null fails.
					isClient = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isClient",
						"isClient", reader)
					mask = mask and 0xfffffffd.toInt() }
            	-1 -> { 
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
					}
        	}
    	}
    	reader.endObject()

    	val localConstructor: Constructor<SelectedParticipants>? = when (mask) {
			// Both keys seen: mask is -1 with bits 0 and 1 cleared, so no defaults are needed.
			0xFFFFFFFC.toInt() -> {
				// We have all the required arguments, take the fast path
				return SelectedParticipants(
					uuid = uuid!!,
					isClient = isClient!!)
			}
        	else -> {
            	// For example, only employeeUuid present leaves mask 0xFFFFFFFE; bit 1 makes the
            	// defaults constructor use isClient's default.
            	constructorRef ?:
            	SelectedParticipants::class.java.getDeclaredConstructor(String::class.java,
					Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, 
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        	}
    	}

    	// We are missing some args, so use the synthetic defaults constructor
    	return localConstructor!!.newInstance(
        	uuid,
        	isClient,
        	mask,
	        /* DefaultConstructorMarker */ null
   		)
	}

    override fun toJson(writer: JsonWriter, value_: SelectedParticipants?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
              ".nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("employeeUuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("isClient")
        booleanAdapter.toJson(writer, value_.isClient)
        writer.endObject()
    }
}

/*
 * Reads and writes DirectoryResponse as a JSON object whose only known key, contacts, holds a list
 * decoded by a Moshi adapter for MutableList of BusinessContact. Any other key is skipped. A
 * missing or null contacts value makes fromJson throw rather than build an object.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.BusinessContact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DirectoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DirectoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contacts")

  private val mutableListOfBusinessContactAdapter: JsonAdapter<MutableList<BusinessContact>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, BusinessContact::class.java),
      emptySet(), "contacts")

  /**
   * The capacity of 39 is the exact result length: 21 for the prefix, 17 for the name and one for
   * the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DirectoryResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): DirectoryResponse {
    var contacts: MutableList<BusinessContact>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If contacts appears twice, the later value replaces the earlier one. An explicit
            // JSON null fails here, while an absent key fails only after endObject.
            contacts = mutableListOfBusinessContactAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("contacts", "contacts", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DirectoryResponse(
        contacts = contacts ?: throw Util.missingProperty("contacts", "contacts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DirectoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contacts")
    mutableListOfBusinessContactAdapter.toJson(writer, value_.contacts)
    writer.endObject()
  }
}

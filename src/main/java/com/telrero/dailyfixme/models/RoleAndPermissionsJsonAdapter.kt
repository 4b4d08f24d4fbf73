package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [RoleAndPermissions] in the form Moshi generates for classes annotated with
 * JsonClass(generateAdapter = true).
 */
public class RoleAndPermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<RoleAndPermissions>() {
	/**
	 * Index 0 is roleId and index 1 is permissionIds. The when branches and the mask bits depend
	 * on this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("roleId", "permissionIds")

	/**
	 * The boxed Integer type lets a JSON null come through as null.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
		emptySet(), "roleId")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
		emptySet(), "permissionIds")

	@Volatile
	private var constructorRef: Constructor<RoleAndPermissions>? = null

	/**
	 * Capacity 40 is the exact length: 21 + 18 + 1.
	 */
	override fun toString(): String =
		StringBuilder(40).apply { append("GeneratedJsonAdapter(").append("RoleAndPermissions")
			.append(')') }.toString()

	override fun fromJson(reader: JsonReader): RoleAndPermissions {
		var roleId: Int? = null
		var permissionIds: String? = null
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> { 
					// An explicit null still counts as present and clears bit 0.
					roleId = nullableIntAdapter.fromJson(reader)

					
				// Field has null default value in data class definition, no need to throw
				
					mask = mask and 0xfffffffe.toInt() }
				1 -> { 
					permissionIds = nullableStringAdapter.fromJson(reader)

					
				// Field has null default value in data class definition, no need to throw
				
					mask = mask and 0xfffffffd.toInt() }
				-1 -> { 
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
						}
			
			}
		}
		reader.endObject()

		// 0xFFFFFFFC means both keys were seen. With only roleId present, the mask is 0xFFFFFFFE,
		// and bit 1 makes the defaults constructor use permissionIds' default.
		val localConstructor: Constructor<RoleAndPermissions>? = when (mask) {
			0xFFFFFFFC.toInt() -> {
				// We have all the required arguments, take the fast path
				return RoleAndPermissions(
					roleId = roleId,
					permissionIds = permissionIds
				) 
			}
			else -> {
				// The parameters match the two properties, followed by the Int mask and the marker
				// of the synthetic constructor. The result is cached in constructorRef.
				constructorRef ?:
				RoleAndPermissions::class.java.getDeclaredConstructor(Int::class.javaObjectType,
					String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
			}
		}

		// Some arguments are missing, so let the synthetic defaults constructor fill them in.
		
		val instance = localConstructor!!.newInstance(
			roleId,
			permissionIds,
			mask,
			/* DefaultConstructorMarker */ null
		)
		return instance
	}

	override fun toJson(writer: JsonWriter, value_: RoleAndPermissions?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("roleId")
		nullableIntAdapter.toJson(writer, value_.roleId)
		writer.name("permissionIds")
		nullableStringAdapter.toJson(writer, value_.permissionIds)
		writer.endObject()
	}
}

/*
 * Kinds of notice readers, each with the string used for it in API calls.
 */
package com.telrero.dailyfixme.enums

enum class NoticeReaderType {
    UNSPECIFIED {
        override val apiString = ""
    },
    EMPLOYEES {
        override val apiString = "employee"
    },
    CLIENTS {
        override val apiString = "client"
    };

    abstract val apiString: String
}

package com.telrero.dailyfixme

import androidx.annotation.Keep

@Keep
class DefaultAlias
/**
 *  Used as an identifier for the user 'company' that checks in with to login to the app.  See
 *  [BWAlias] for an example on how to configure.
 **/

package com.telrero.dailyfixme

import androidx.annotation.Keep

@Keep
class BWAlias
/**
 *  Used as an identifier for the user 'company' that checks in with to login to the app.
 *
 *  To create a unique experience for a specific company (brand integration), certain
 *  aliases/keys need to be used to identify the company themselves in manifest configurations
 *  as well as to personalise the graphical representation for that specific company.
 **/

/*
 * Operations the view calls on its presenter: fetch details, submit edited ones.
 */
package com.telrero.dailyfixme.scenes.updatepersonalinfo

interface UpdatePersonalInfoPresenterAbstract
{
    fun fetchPersonalDetails()
    fun submitPersonalDetails(firstName: String, email: String)
}

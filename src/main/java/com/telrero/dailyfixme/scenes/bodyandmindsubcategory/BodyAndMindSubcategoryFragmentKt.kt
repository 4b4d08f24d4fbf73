/*
 * Defines a file-private label constant, reachable only from code in this file.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

private val FOOD = "Food"

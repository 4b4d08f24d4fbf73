package com.telrero.dailyfixme.api.routes

private const val CHAT_EMPLOYEES = "/employeesList"

private const val CHAT_CLIENTS = "/clientsList"

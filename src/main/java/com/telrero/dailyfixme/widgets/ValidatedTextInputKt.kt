package com.telrero.dailyfixme.widgets

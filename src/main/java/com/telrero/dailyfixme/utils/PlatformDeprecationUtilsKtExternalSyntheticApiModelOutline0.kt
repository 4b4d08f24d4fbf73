package com.telrero.dailyfixme.utils

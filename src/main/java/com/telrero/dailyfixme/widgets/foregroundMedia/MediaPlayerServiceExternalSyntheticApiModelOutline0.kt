package com.telrero.dailyfixme.widgets.foregroundMedia

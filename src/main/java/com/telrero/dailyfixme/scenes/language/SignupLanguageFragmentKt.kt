package com.telrero.dailyfixme.scenes.language

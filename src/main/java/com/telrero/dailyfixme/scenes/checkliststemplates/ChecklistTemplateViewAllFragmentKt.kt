package com.telrero.dailyfixme.scenes.checkliststemplates

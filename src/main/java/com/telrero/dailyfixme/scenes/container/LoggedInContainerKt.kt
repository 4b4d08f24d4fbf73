package com.telrero.dailyfixme.scenes.container

package com.telrero.dailyfixme.scenes.checklists

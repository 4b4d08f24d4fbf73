package com.telrero.dailyfixme.scenes.perk

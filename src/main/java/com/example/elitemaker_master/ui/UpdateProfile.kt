package com.example.elitemaker_master.ui

/**
 * Private and top-level, so visible only within this file.
 */
private fun CheckData() {

    }

package com.zalletia.frame.beans

/** An entry of the frame's menus: the drawer's titles, main and sub entries, and the bottom bar's. */
abstract class MenuItem

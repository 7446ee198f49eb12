package com.rallevik.swing.alarmtable.controller;

import java.util.ArrayList;

/**
 * List of the menu and category keys read from the menu configuration.
 */
class MyArrayList extends ArrayList {
}

/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package com.nordalia.app.ui.room;

class RoomPlaceholder {
}

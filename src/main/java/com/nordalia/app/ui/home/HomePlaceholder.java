/*
 * An empty package-private class that declares no fields or methods.
 */
package com.nordalia.app.ui.home;

class HomePlaceholder {

}

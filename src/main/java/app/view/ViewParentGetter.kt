/*
 * Function value returning a ViewParent's own parent, or null.
 */
package app.view

import android.view.ViewParent

val ViewParentGetter: (ViewParent) -> ViewParent? =
    ViewParent::getParent

/*
 * Marker interface that only extends nn and declares nothing of its own.
 */
package app.phoneauth;

import com.google.android.gms.internal.nn;

public interface UserInfoType extends nn {

}

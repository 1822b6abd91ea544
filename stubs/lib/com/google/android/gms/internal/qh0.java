// Stand-in for a Play-services type that no registry serves: a user's token information, used
// only as a type.
package com.google.android.gms.internal;

public class qh0 {
}

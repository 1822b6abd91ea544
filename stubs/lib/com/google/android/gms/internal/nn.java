// Stand-in for a Play-services marker interface that no registry serves.
package com.google.android.gms.internal;

public interface nn {
}

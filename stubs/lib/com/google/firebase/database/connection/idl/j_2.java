// Stand-in for a Firebase database type that no registry serves here: a connection setting, used
// only as a type.
package com.google.firebase.database.connection.idl;

public class j_2 {
}

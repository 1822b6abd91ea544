// Stand-in for a Firebase type that no registry serves here: a user's metadata, used only as a
// type.
package i3;

public class b_2 {
}

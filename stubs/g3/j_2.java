// Stand-in for the mobile ads SDK's load error, which the app calls under this name.
package g3;

public class j_2 extends a_2 {
}

// Stand-in for the mobile ads SDK's ad error, which the app calls under this name.
package g3;

public class a_2 {
}

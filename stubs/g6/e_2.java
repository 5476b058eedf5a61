// Stand-in for the consent SDK's form error, which the app calls under this name.
package g6;

public class e_2 {
}

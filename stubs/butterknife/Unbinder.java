// Stand-in for butterknife.Unbinder (ButterKnife runtime, an AAR that no reachable registry serves):
// the type of the generated _ViewBinding classes.
package butterknife;

public interface Unbinder {
}

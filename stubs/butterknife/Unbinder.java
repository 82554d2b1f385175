// Stand-in for butterknife.Unbinder (ButterKnife runtime, an AAR that no reachable registry serves):
// the type of the generated _ViewBinding classes, which unbind their views.
package butterknife;

public interface Unbinder {
    void unbind();
}

package interruption;

public abstract class InterruptionScopes {
    /**
     * Built once at class load; all callers share this single scope.
     */
    public static final ns.d_2 SCOPE = is.b0_2.b(a.a_2.D(is.b0_2.e(), is.k0_2.a));
}

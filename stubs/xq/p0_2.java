// kotlin-reflect's metadata message ProtoBuf.Type under its renamed name xq.p0_2: d its flags, n its
// inline abbreviated/expanded type (bit 256) and o that type's index in the type table (bit 512).
package xq;

public class p0_2 {
    public int d;
    public p0_2 n;
    public int o;
}

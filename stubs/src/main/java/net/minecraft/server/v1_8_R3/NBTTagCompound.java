// Stand-in for NMS's NBTTagCompound.
package net.minecraft.server.v1_8_R3;

import java.util.*;

public class NBTTagCompound extends HashMap<String, String> {

  public void setString(String key, String value) { put(key, value); }

  public boolean hasKey(String key) { return containsKey(key); }

  public String getString(String key) { return getOrDefault(key, ""); }
}

// Stand-in for the content-ads data type of the "baidu" ad network's SDK (not served): only the type
// is used, as a type argument of the ad SDK's content-ad listener.
package com.hnyf.budoubao.api;

public interface IBasicCPUData {
}

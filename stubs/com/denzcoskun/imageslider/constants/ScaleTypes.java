// Stand-in for the image slider library (not served by the registries): how a slide is scaled.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    FIT
}

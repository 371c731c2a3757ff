package io.dcloud.uts.uniLoading;

/** 
* 资源索引类
*/
public final class R{

    private R(){
      /**
       * 防止实例化
       */
    }
  public static final class drawable {
    public static int animated_ring_loading_bold_linear = 2131165269;
    public static int animated_ring_loading_normal_linear = 2131165270;
    public static int ring_loading_vector_bold = 2131165339;
    public static int ring_loading_vector_normal = 2131165340;

    private drawable(){
    }
    }
  public static final class animator {
    public static int ring_rotation_linear = 2130837530;

    private animator(){
    }
    }

}

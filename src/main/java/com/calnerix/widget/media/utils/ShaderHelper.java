package com.calnerix.widget.media.utils;

import static android.opengl.GLES20.*;

/**
 * Every method here calls GLES20, so it must run on a thread with a current GL context; a returned
 * id of 0 always means failure.
 */
public class ShaderHelper {
    private static final String TAG = "ShaderHelper";

    /**
     * 编译顶点着色器
     */
    public static int compileVertexShader(String shaderCode) {
        return compileShader(GL_VERTEX_SHADER, shaderCode);
    }

    /**
     * 编译片段着色器
     */
    public static int compileFragmentShader(String shaderCode) {
        return compileShader(GL_FRAGMENT_SHADER, shaderCode);
    }

    /**
     * 编译着色器，并返回 shaderObjectId
     *  @return shader id
     */
    private static int compileShader(int type, String shaderCode) {
        // 1. 创建 shader
        final int shaderObjectId = glCreateShader(type);
        // glCreateShader gives 0 when it cannot create a shader, and that 0 is passed straight
        // back as the failure value.
        if (0 == shaderObjectId) {
            return 0;
        }
        // 2. 上传和编译代码
        glShaderSource(shaderObjectId, shaderCode);
        glCompileShader(shaderObjectId);
        // 3. 取出编译状态
        final int[] compileStatus = new int[1];
        // The status is written into a one-element array at offset 0, and a value of 0 there means
        // compilation failed.
        glGetShaderiv(shaderObjectId, GL_COMPILE_STATUS, compileStatus, 0);
        // 4. 验证状态
        // 编译失败，删除shader
        if (0 == compileStatus[0]) {
            // The failed shader is deleted here because callers only ever receive 0 and cannot
            // free it themselves.
            glDeleteShader(shaderObjectId);
            return 0;
        }
        // 编译成功，返回 shader id
        return shaderObjectId;
    }

    /**
     * 连接顶点着色器和片段着色器，链接到 OpenGL ES 程序。
     * @return OpenGL ES 程序对象的ID
     */
    public static int linkProgram(int vertexShaderId, int fragmentShaderId) {
        // 1. 创建新的 OpenGL ES 程序
        final int programObjectId = glCreateProgram();
        if (0 == programObjectId) {
            return 0;
        }
        // 2. 程序附加上着色器
        glAttachShader(programObjectId, vertexShaderId);
        glAttachShader(programObjectId, fragmentShaderId);
        // 3. 连接到 OpenGL ES 程序
        glLinkProgram(programObjectId);
        // 4. 取出链接状态
        final int[] linkStatus = new int[1];
        glGetProgramiv(programObjectId, GL_LINK_STATUS, linkStatus, 0);
        // 5. 验证是否成功
        if (0 == linkStatus[0]) {
            glDeleteProgram(programObjectId);
            return 0;
        }
        return programObjectId;
    }

    /**
     * 验证程序对象的有效性，开发过程中使用
     */
    public static boolean validateProgram(int programObjectId) {
        // The validation result depends on the GL state at the moment of the call.
        glValidateProgram(programObjectId);
        int[] validateStatus = new int[1];
        glGetProgramiv(programObjectId, GL_VALIDATE_STATUS, validateStatus, 0);
        return validateStatus[0] != 0;
    }

    /**
     * build program.
     * 先编译顶点着色器，再编译片段着色器，然后链接。
     * @return program id
     */
    public static int buildProgram(String vertexShaderCode,
                                   String fragmentShaderCode) {
        // Neither id is checked here, so a 0 from either compile step is passed on to linkProgram.
        int vertexShaderId = compileVertexShader(vertexShaderCode);
        int fragmentShaderId = compileFragmentShader(fragmentShaderCode);
        int programId = linkProgram(vertexShaderId, fragmentShaderId);
        // The program keeps what it links; the shader objects themselves are no longer needed.
        glDeleteShader(vertexShaderId);
        glDeleteShader(fragmentShaderId);
        return programId;
    }
}

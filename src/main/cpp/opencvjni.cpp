// opencvjni: the native side of com.nortavel.openCVJni, panorama stitching and face/palm
// detection on OpenCV. No cv::Exception leaves a JNI function: it would end the JVM.
#include <jni.h>
#include <algorithm>
#include <cstdio>
#include <mutex>
#include <string>
#include <vector>
#include <opencv2/dnn.hpp>
#include <opencv2/imgcodecs.hpp>
#include <opencv2/imgproc.hpp>
#include <opencv2/objdetect.hpp>
#include <opencv2/stitching.hpp>
#include <opencv2/videoio.hpp>

using namespace cv;

namespace {
// SetModel ids
enum { MODEL_FACE = 0, MODEL_PALM = 1, MODEL_COUNT = 2 };

std::mutex stitchLock, deteLock;
std::vector<Mat> frames;                  // the panorama's frames so far
CascadeClassifier cascades[MODEL_COUNT];  // haarcascade_frontalface.xml, palm.xml
dnn::Net nets[MODEL_COUNT];               // Caffe SSD nets, used instead of the cascade when they load
int model = -1;                           // off until SetModel
Point origin;                             // SetInixy
VideoCapture stream;
std::string streamUrl;

std::string str(JNIEnv *env, jstring s) {
    const char *c = env->GetStringUTFChars(s, nullptr);
    std::string r(c);
    env->ReleaseStringUTFChars(s, c);
    return r;
}

// 4-channel Mats come from Android bitmaps (RGBA), 3-channel ones from imdecode (BGR).
Mat grey(const Mat &img) {
    Mat out = img.clone();
    if (img.channels() > 1) cvtColor(img, out, img.channels() == 4 ? COLOR_RGBA2GRAY : COLOR_BGR2GRAY);
    return out;
}

Mat bgr(const Mat &img) {
    if (img.channels() == 3) return img;
    Mat out;
    cvtColor(img, out, img.channels() == 4 ? COLOR_RGBA2BGR : COLOR_GRAY2BGR);
    return out;
}

// The largest hit as "dx,dy,w,h": its centre's offset from the SetInixy point and its size;
// "" when nothing is found or the model is off.
std::string detect(const Mat &img) {
    std::lock_guard<std::mutex> g(deteLock);
    if (img.empty() || model < 0 || model >= MODEL_COUNT) return "";
    std::vector<Rect> hits;
    try {
        if (!nets[model].empty()) {
            nets[model].setInput(dnn::blobFromImage(bgr(img), 1.0, Size(300, 300), Scalar(104, 177, 123)));
            Mat out = nets[model].forward();  // DetectionOutput: 1x1xNx7 (image, class, score, x1, y1, x2, y2)
            Mat d(out.size[2], 7, CV_32F, out.ptr<float>());
            for (int i = 0; i < d.rows; i++)
                if (d.at<float>(i, 2) > 0.5f)
                    hits.push_back(Rect(Point(d.at<float>(i, 3) * img.cols, d.at<float>(i, 4) * img.rows),
                                        Point(d.at<float>(i, 5) * img.cols, d.at<float>(i, 6) * img.rows)));
        } else if (!cascades[model].empty()) {
            Mat g = grey(img);
            equalizeHist(g, g);
            cascades[model].detectMultiScale(g, hits, 1.1, 3, 0, Size(30, 30));
        }
    } catch (const cv::Exception &) {
        return "";
    }
    if (hits.empty()) return "";
    Rect r = *std::max_element(hits.begin(), hits.end(), [](const Rect &a, const Rect &b) { return a.area() < b.area(); });
    char buf[64];
    snprintf(buf, sizeof buf, "%d,%d,%d,%d", r.x + r.width / 2 - origin.x, r.y + r.height / 2 - origin.y, r.width, r.height);
    return buf;
}

jstring answer(JNIEnv *env, const Mat &img) {
    return env->NewStringUTF(detect(img).c_str());
}
}  // namespace

extern "C" {
JNIEXPORT jint JNICALL Java_com_nortavel_openCVJni_addImage(JNIEnv *, jclass, jlong matAddr) {
    std::lock_guard<std::mutex> g(stitchLock);
    frames.push_back(((Mat *) matAddr)->clone());
    return (jint) frames.size();
}

// Stitches the kept frames and this last one into the result; the stitcher's status (0: OK), -1
// when OpenCV fails. The frames are forgotten either way.
JNIEXPORT jint JNICALL Java_com_nortavel_openCVJni_stitchImageStart(JNIEnv *, jclass, jlong inAddr, jlong resultAddr) {
    std::lock_guard<std::mutex> g(stitchLock);
    int status = -1;
    try {
        frames.push_back(((Mat *) inAddr)->clone());
        status = Stitcher::create(Stitcher::PANORAMA)->stitch(frames, *(Mat *) resultAddr);
    } catch (const cv::Exception &) {
    }
    frames.clear();
    return status;
}

JNIEXPORT void JNICALL Java_com_nortavel_openCVJni_stitchImageRelease(JNIEnv *, jclass) {
    std::lock_guard<std::mutex> g(stitchLock);
    frames.clear();
}

// A file that does not load leaves its detector off.
JNIEXPORT void JNICALL Java_com_nortavel_openCVJni_DeteFaceAndPlamInit(JNIEnv *env, jclass, jstring path) {
    std::string dir = str(env, path) + "/";
    std::lock_guard<std::mutex> g(deteLock);
    const char *files[MODEL_COUNT][3] = {{"haarcascade_frontalface.xml", "face.prototxt", "face.caffemodel"},
                                         {"palm.xml", "vandhandobjs.prototxt", "vandhandobjs.caffemodel"}};
    for (int i = 0; i < MODEL_COUNT; i++) {
        try {
            cascades[i].load(dir + files[i][0]);
        } catch (const cv::Exception &) {
            cascades[i] = CascadeClassifier();
        }
        try {
            nets[i] = dnn::readNetFromCaffe(dir + files[i][1], dir + files[i][2]);
        } catch (const cv::Exception &) {
            nets[i] = dnn::Net();
        }
    }
}

JNIEXPORT void JNICALL Java_com_nortavel_openCVJni_SetModel(JNIEnv *, jclass, jint id) {
    std::lock_guard<std::mutex> g(deteLock);
    model = id;
}

JNIEXPORT void JNICALL Java_com_nortavel_openCVJni_SetInixy(JNIEnv *, jclass, jint x, jint y) {
    std::lock_guard<std::mutex> g(deteLock);
    origin = Point(x, y);
}

JNIEXPORT jstring JNICALL Java_com_nortavel_openCVJni_DeteFaceAndPlam(JNIEnv *env, jclass, jlong matAddr) {
    return answer(env, *(Mat *) matAddr);
}

JNIEXPORT jstring JNICALL Java_com_nortavel_openCVJni_JpegDeteFaceAndPlam(JNIEnv *env, jclass, jbyteArray data, jstring) {
    std::vector<uchar> bytes(env->GetArrayLength(data));
    env->GetByteArrayRegion(data, 0, (jsize) bytes.size(), (jbyte *) bytes.data());
    Mat img;
    try {
        img = imdecode(bytes, IMREAD_COLOR);
    } catch (const cv::Exception &) {
    }
    return answer(env, img);
}

// The next frame of the stream or file at url, opened once and again when the url changes.
JNIEXPORT jstring JNICALL Java_com_nortavel_openCVJni_StreamDeteFaceAndPlam(JNIEnv *env, jclass, jstring url) {
    std::string u = str(env, url);
    Mat img;
    try {
        if (u != streamUrl) {
            stream.open(u);
            streamUrl = u;
        }
        stream.read(img);
    } catch (const cv::Exception &) {
    }
    return answer(env, img);
}
}

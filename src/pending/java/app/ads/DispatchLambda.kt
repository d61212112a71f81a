package app.ads

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.t_2
import app.profile.SuccessResult
import c1.m0_2
import c1.v_2
import cn.valviren.shiguangtujian.data.Species
import game.Particle
import io.ktor.client.engine.okhttp.OkHttpEngine
import java.io.Closeable
import l.k0_2
import listing.ListTypeLambda
import o7.b1_2
import o7.m1_2
import observers.ScreenLifecycleObserver
import rows.ListItemLambda
import s7.g0_2
import theme.Palette
import v4.u_2
import x6.c0_2
import x6.g1_2
import x6.l0_2
import x6.o1_2
import y5.y_2

// Runs one of several small callbacks, chosen by kind, against the captured payload.
class DispatchLambda(
  val kind: Int,
  val payload: Any?,
) : m6.c_2 {
  /**
   * This constructor always selects kind 2. The owner argument is not stored.
   */
  constructor(mutex: g7.d_2, owner: g7.c_2) : this(2, mutex)

  override fun invoke(it: Any?): Any? {
    when (kind) {
      0 -> {
        (payload as ScoreReporter).report(it as Int?)
      }

      1 -> {
        val species = payload as Species
        val canvas = it as e1.d_2
        // The share square uses the shorter canvas side and is centred, then raised by 6% of that
        // side. On 1080×1920 the side is 1080, x is 0, and y is 420 − 64.8 = 355.2.
        val shareSize = Math.min(b1.f_2.d(canvas.d()), b1.f_2.b(canvas.d()))
        val rectX = (b1.f_2.d(canvas.d()) - shareSize) / 2.0F
        val rectY = (b1.f_2.b(canvas.d()) - shareSize) / 2.0F - 0.06F * shareSize
        val startColor = Palette.gradientStartColor
        val start = v_2(startColor)
        // Any rarity ordinal above 2 throws.
        val endColor = when (species.rarity.ordinal) {
          0 -> Palette.firstTierColor
          1 -> Palette.secondTierColor
          2 -> Palette.thirdTierColor
          else -> throw w3.c_2()
        }
        a.a_2.drawSpecies(canvas, species, rectX, rectY, shareSize, 0.0F, a4.b_2.t(z5.m_2.x(start, v_2(endColor))))
      }

      2 -> {
        (payload as g7.d_2).e(null)
      }

      3 -> {
        val sb = payload as StringBuilder
        val boxed = it as Byte
        val b: Byte = boxed
        // Space becomes %20, not +. Bytes in neither h5.c_2 set are escaped through g, and bytes
        // in either set pass through as a char.
        if (b.toInt() == 32) {
          sb.append("%20")
        } else if (!h5.c_2.a.contains(boxed) && !h5.c_2.c.contains(boxed)) {
          sb.append(h5.c_2.g(b))
        } else {
          sb.append(b.toInt().toChar())
        }
      }

      4 -> {
        val particles = payload as List<*>
        val canvas = it as e1.d_2
        val width = b1.f_2.d(canvas.d())
        val height = b1.f_2.b(canvas.d())

        for (item in particles) {
          val particle = item as Particle
          val particleColor = Palette.particleColor
          // Alpha 0..1 maps to opacity 0.12..0.57. The y position is squeezed into the top 80% of
          // the height.
          e1.d_2.r0(
            canvas,
            v_2.b(particle.alpha * 0.45F + 0.12F, particleColor),
            particle.radius,
            a.a_2.e(particle.x * width, particle.y * height * 0.8F),
            120,
          )
        }

        // Wavy ground shape along the bottom edge.
        val path: c1.k_2 = m0_2.h()
        // Points are fractions of width and height. The path closes along the bottom edge, so the
        // fill covers everything below the curve.
        path.e(0.0F, height * 0.88F)
        path.d(width * 0.22F, height * 0.74F)
        path.d(width * 0.44F, height * 0.9F)
        path.d(width * 0.68F, height * 0.7F)
        path.d(width, height * 0.92F)
        path.d(width, height)
        path.d(0.0F, height)
        path.c()
        e1.d_2.T(canvas, path, m0_2.c(1142168096), null, 60)
      }

      5 -> return OkHttpEngine.f(payload as g0_2, it as Throwable?)
      6 -> {
        val channel = payload as io.ktor.utils.io.k_2
        val cause = it as Throwable?
        if (cause != null && !channel.l()) {
          channel.c(cause)
        }
      }

      7 -> {
        (payload as a5.d_2).a()
      }

      8 -> {
        val state = payload as SuccessResult
        val lazyScope = it as s.f_2
        val results = state.list
        val size = results.size
        val typeLambda = ListTypeLambda(1, results)
        val itemLambda = ListItemLambda(1, results)
        val content = r0.a_2(-1091073711, true, itemLambda)
        lazyScope.a.b(size, s.e_2(typeLambda, content))
      }

      9 -> {
        val serializer = payload as k7.c_2
        val builder = it as m7.a_2
        m7.a_2.a(builder, "type", m1_2.b)
        m7.a_2.a(
          builder,
          "value",
          l1.c_2.R(
            "kotlinx.serialization.Polymorphic<" + (serializer.a as kotlin.jvm.internal.e_2).b() + ">",
            m7.i_2.h,
          ),
        )
      }

      10 -> {
        val url = payload as String
        val context = it as Context
        val view = WebView(context)
        // JavaScript stays off. The view is returned for the caller to place.
        view.getSettings().setJavaScriptEnabled(false)
        view.getSettings().setLoadsImagesAutomatically(true)
        view.setWebViewClient(WebViewClient())
        view.loadUrl(url)
        return view
      }

      11 -> {
        val descriptor = payload as m7.g_2
        val index = it as Int
        // index must be valid for both e and f.
        return descriptor.e[index] + ": " + descriptor.f[index].b()
      }

      12 -> {
        val owner = payload as t_2
        val observer = ScreenLifecycleObserver()
        owner.f().a(observer)
        return k0_2(owner, 4, observer)
      }

      13 -> {
        val descriptor = payload as b1_2
        val index = it as Int
        return descriptor.e[index] + ": " + descriptor.i(index).b()
      }

      14 -> {
        val serializer = payload as o7.n1_2
        val builder = it as m7.a_2
        m7.a_2.a(builder, "first", serializer.a.getDescriptor())
        m7.a_2.a(builder, "second", serializer.b.getDescriptor())
        m7.a_2.a(builder, "third", serializer.c.getDescriptor())
      }

      15 -> {
        val plugin = payload as v4.t_2
        val scope = it as q4.d_2
        val installed = scope.l.a(u_2.a, d5.c_2(11)) as n5.f_2
        // The !! throws NullPointerException when no config is registered under the plugin key.
        val config = (scope.n.d as LinkedHashMap<*, *>)[plugin.getKey()]!!
        val prepared = plugin.c(config as m6.c_2)
        plugin.b(prepared, scope)
        installed.f(plugin.getKey(), prepared)
      }

      16 -> {
        val resource: Closeable = payload as t4.c_2
        resource.close()
      }

      17 -> {
        val request = payload as o1_2
        val cause = it as Throwable?
        val logger = v4.g0_2.a
        // A null cause means the job completed, so the request is cancelled through f0 without an
        // error.
        if (cause != null) {
          logger.d("Cancelling request because engine Job failed with error: " + cause)
          request.d(c0_2.a("Engine failed", cause))
        } else {
          logger.d("Cancelling request because engine Job completed")
          request.f0()
        }
      }

      18 -> (payload as l0_2).a()
      else -> {
        // Kind 19 and every unlisted kind land here.
        val job: g1_2 = payload as x6.n1_2
        job.d(null)
      }
    }

    return y_2.a
  }
}

/*
 * Validator that flags an acquisition or alienation entry when another entry of the same
 * collection has identical formatted NI, date, NIRF and area. It holds both the entry and the
 * collection through WeakReference, so attaching it to the entry's field does not by itself keep
 * either of them reachable.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorAquisicaoAlienacaoRepetidos extends ValidadorDefault {

    private WeakReference refListaInfo;
    private WeakReference refInfo;

    public ValidadorAquisicaoAlienacaoRepetidos(InformacaoAquisicaoAlienacao info,
            Colecao col, String msg) {
        super((byte) 2);
        this.setMensagemValidacao(msg);
        refListaInfo = new WeakReference(col);
        refInfo = new WeakReference(info);
    }

    /**
     * Builds the four formatted values once, then scans recuperarLista comparing each entry on all
     * four. Example: for a list [A, B, C] where B matches A on every field, validating A counts 1
     * at A and 2 at B, and the loop ends before reaching C.
     */
    public RetornoValidacao validarImplementado() {
        Colecao lista = (Colecao) refListaInfo.get();
        InformacaoAquisicaoAlienacao info = (InformacaoAquisicaoAlienacao) refInfo.get();
        String area = info.getArea().getConteudoFormatado();
        String data = info.getData().getConteudoFormatado();
        String niAlienante = info.getNiAlienanteAdquirente().getConteudoFormatado();
        String nirf = info.getNirfImovelAlienanteAdquirente().getConteudoFormatado();
        // A própria informação também está na lista, por isso repetição só ocorre com dois achados
        int countAchados = 0;
        Iterator it = lista.recuperarLista().iterator();
        while (it.hasNext() && countAchados < 2) {
            InformacaoAquisicaoAlienacao outro = (InformacaoAquisicaoAlienacao) it.next();
            if (outro.getNiAlienanteAdquirente().getConteudoFormatado().equals(niAlienante)
                    && outro.getData().getConteudoFormatado().equals(data)
                    && outro.getNirfImovelAlienanteAdquirente().getConteudoFormatado().equals(nirf)
                    && outro.getArea().getConteudoFormatado().equals(area)) {
                countAchados++;
            }
        }
        // Two matches mean a duplicate and return level 2, the same level passed to the
        // superclass; otherwise the result carries level 0.
        if (countAchados == 2) {
            return new RetornoValidacao((byte) 2);
        }
        return new RetornoValidacao((byte) 0);
    }
}
